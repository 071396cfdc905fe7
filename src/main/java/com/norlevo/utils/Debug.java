/*
 * Wraps Android logging so debug and error lines are written only when Constants.STATUS_DEBUG was
 * true at class load; toast always shows.
 */
package com.norlevo.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norlevo.constant.Constants;

public class Debug {
  private static final boolean DEBUGER = Constants.STATUS_DEBUG;

  public static void log(String tag, String s) {
    if (DEBUGER) {
      // String.valueOf turns a null message into the text "null".
      Log.d(tag, String.valueOf(s));
    }
  }
  
  public static void log(String s) {
    if (DEBUGER) {
      Log.d("debug", String.valueOf(s));
    }
  }

  public static void logError(String tag, String s) {
    if (DEBUGER) {
      Log.e(tag, String.valueOf(s));
    }
  }
  
  public static void logError(String s) {
    if (DEBUGER) {
      Log.e("debugError", String.valueOf(s));
    }
  }
  
  public static void toast(Context mContext ,String msg){
	  Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
  }

}
