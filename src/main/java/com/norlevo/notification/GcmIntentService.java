/*
 * Runs on the IntentService worker thread for each cloud-messaging intent passed on by the wakeful
 * receiver, and turns a data message into a system notification. onHandleIntent filters by message
 * type, handleMessage parses the "message" extra as JSON into a NotificationObject, and
 * sendNotificationNew builds a notification that opens TMainActivity with the id and raw payload
 * as extras. Any failure in parsing or building is caught and only printed, so a bad payload shows
 * nothing.
 */
package com.norlevo.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.norlevo.bn.TMainActivity;
import com.norlevo.model.NotificationObject;
import com.norlevo.tin18.R;
import com.norlevo.utils.Debug;

public class GcmIntentService extends IntentService {

    public static final int NOTIFICATION_ID = 2;

    public static final String TAG = "GcmIntentService";

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type. Since it is likely that
             * GCM will be extended in the future with new message types, just
             * ignore any message types you're not interested in, or that you
             * don't recognize.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {

                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                // A missing "message" key gives null, which Gson turns into a null object, so
                // reading its Id throws and the catch in handleMessage drops it.
                String stringNotification = extras.getString("message");

                handleMessage(stringNotification);
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void handleMessage(String message) {
        try {
            Debug.logError(message);
            Gson gson = new Gson();
            NotificationObject object = gson.fromJson(message,
                    NotificationObject.class);

            // The raw JSON is passed along too, so the opened activity gets the whole payload and
            // not just the three fields.
            sendNotificationNew(message, object.Id, object.Title,
                    object.Content);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void sendNotificationNew(String full, String idNoti, String title,
            String content) {
        NotificationManager mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, TMainActivity.class);
        // If TMainActivity is already in the task, the activities above it are closed and the
        // running instance gets this intent through onNewIntent.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("PUSHNOTIFICATION_ID", idNoti);
        notificationIntent.putExtra("PUSHNOTIFICATION_MESSAGE", full);
        // idNoti must parse as an int, or this throws and no notification is shown. Using it as
        // request code keeps one PendingIntent per id; with flags 0 an existing one for the same
        // id is reused with its earlier extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this,
                Integer.parseInt(idNoti), notificationIntent, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this)
                .setSmallIcon(R.drawable.icon_girl)
                .setContentTitle(title)
                .setStyle(
                        new NotificationCompat.BigTextStyle().bigText(content))
                .setContentText(content);
        mBuilder.setContentIntent(contentIntent);

        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // Every notification is posted under id 0, so a new push replaces the one still showing
        // instead of stacking.
        mNotificationManager.notify(0, notification);

    }

}
