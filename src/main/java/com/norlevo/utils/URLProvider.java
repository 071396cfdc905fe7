/*
 * Builds request URLs as strings for a news backend (Tin18), two movie backends and a user-info
 * backend. Tin18 methods assemble an action path and query that starts with
 * PROVIVER_SERVER_TIN18_PARAM, pass that whole string through Utils.encodeLinkTin18, and prefix
 * PROVIVER_SERVER_TIN18. The movie, user-info, ad and version methods append raw query parameters
 * straight to their base URL. Only free text (comment content, search title, email and movie
 * search key) goes through URLEncoder; ids and other values are concatenated as they are. The only
 * shared state is the public static base strings, which are read on every call, so reassigning one
 * changes every later link built from it.
 */
package com.norlevo.utils;

import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * Class get url link api server provide data
 */
public class URLProvider {
    /**
     * Every Tin18 link starts with this base, which ends in "param=". Whatever
     * Utils.encodeLinkTin18 returns for the action string is appended directly after it.
     */
    public static String PROVIVER_SERVER_TIN18 = "http://203.0.113.10/newsapp?param=";

    /**
     * Every Tin18 action string starts with this prefix before it is passed to
     * Utils.encodeLinkTin18. The prefix is therefore encoded together with the action and query,
     * not placed after the base.
     */
    public static String PROVIVER_SERVER_TIN18_PARAM = "action/";

    /**
     * The movie methods split across two bases. getHmoviesLinkCategory, getHmoviesSearchMovie and
     * getHmoviesIncreaseView use the iOS base below, and the other movie methods use this Android
     * one.
     */
    public static String PROVIVER_HMOVIES_ANDROID = "http://movies-android.example/";

    public static String PROVIVER_HMOVIES_IOS = "http://movies-ios.example/";

    /**
     * This base has no trailing slash, so the user-info, ad and version methods append paths that
     * begin with "/".
     */
    public static String PROVIVER_SERVER_INFOUSER = "http://userinfo.example";

    //*************************************************ADS**************************************************************
    public static String ADS_INMOBI = "inmobi";
    public static String ADS_APPNEXT = "appnext";
    public static String ADS_STARTAPP = "startapp";
    public static String ADS_AIRPUSH = "airpush";
    //*************************************************Tin18**************************************************************

    /**
     * Lấy danh sách các key word
     *
     * @return trả về danh sách các key word
     */
    public static String getListFilter() {
        // Tin18 methods share one pattern, shown here. The string handed to Utils.encodeLinkTin18
        // is "action/list-filters", and the link is the Tin18 base followed by that call's return
        // value. If anything in the try throws, the stack trace is printed and null is returned,
        // so callers must handle a null link.
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "list-filters";

                result = PROVIVER_SERVER_TIN18
                        + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Lấy danh sách các action : like, dislike,... của bai dai
     *
     * @return trả về danh sách action
     */
    public static String getLinkListAction() {
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "list-actions";
                result = PROVIVER_SERVER_TIN18
                        + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Gửi thông tin user thusch(like or dislike)
     *
     * @param newsId       id bai dai
     * @return trả về link
     */
    public static String getLinkLikeBao(String newsId) {
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "update-news-like?";
                // newsId is appended without URL encoding; a null id becomes the literal text
                // "null" in the query.
                result += "newsId=" + newsId;

                result = PROVIVER_SERVER_TIN18
                        + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getIncreaseViewBao(String userId) {
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "update-expire-view?";
                result += "userId=" + userId;
                // This method and getLinkDecreaseView call the same update-expire-view action and
                // differ only in the literal numberView value, plus3 here and sub1 there.
                result += "&numberView=plus3";

                result = PROVIVER_SERVER_TIN18
                        + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getLinkDecreaseView(String userId) {
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "update-expire-view?";
                result += "userId=" + userId;
                result += "&numberView=sub1";
                result = PROVIVER_SERVER_TIN18
                        + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Gửi thông tin bình luận
     *
     * @param newsId       id bai dai
     * @param user         chủ của comment
     * @param content      nội dung comment
     * @return trả về link
     */
    public static String getLinkSaveComment(String newsId, String user, String content) {
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "save-comment?";
                result += "newsId=" + newsId;
                // commentQuote is always 0 and subject is always empty; only newsId, user and
                // content vary between calls.
                result += "&commentQuote=0";
                result += "&user=" + user;
                result += "&subject=";
                // Only content is URL-encoded before the whole string goes to
                // Utils.encodeLinkTin18; newsId and user are appended raw. A null content makes
                // URLEncoder.encode throw NullPointerException, which the catch turns into a null
                // return.
                result += "&content=" + URLEncoder.encode(content, "UTF-8");
                result = PROVIVER_SERVER_TIN18
                        + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Gửi idGcm cho server Tin18
     *
     * @param idUser   id user
     * @param idGcm    id Gcm do android cung cấp
     * @return trả về link
     */
    public static String getLinkSendIDDeviceNotificationTin18(String idUser, String idGcm) {
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "save-pushnotification-android?";
                result += "userId=" + idUser;
                // Both ids are appended raw. For example, idUser "7" and idGcm "g1" give
                // "action/save-pushnotification-android?userId=7&pushNotificationId=g1" before
                // encoding and prefixing.
                result += "&pushNotificationId=" + idGcm;

                result = PROVIVER_SERVER_TIN18
                        + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //***********************************Tin18 Detail***************************************
    public static String getLinkBaoDetail(String newsId) {
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "news-detail";
                // Here the "?" is written with the id parameter instead of after the action name
                // as in the other methods; the resulting string has the same shape,
                // "action/news-detail?id=…".
                result += "?id=" + newsId;
                result = PROVIVER_SERVER_TIN18
                        + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Get ra link lisst comment
     *
     * @param newsId       id bai bao
     * @param page           ID của trang
     * @param size         Kích thước trang
     * @return trả về link
     */
    public static String getListComment(String newsId, int page, int size) {
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "list-comments?";
                result += "size=" + size;
                result += "&newsId=" + newsId;
                // The query order is size, newsId, page, which differs from the argument order
                // (newsId, page, size). For newsId "9", page 1 and size 10, this gives
                // "action/list-comments?size=10&newsId=9&page=1".
                result += "&page=" + page;
                result = PROVIVER_SERVER_TIN18
                        + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Lấy ra link tim kiem
     *
     * @param categoryId id category
     * @param title      tieu de can tim
     * @param size       kich thuoc trang
     * @param page       số trang tìm kiếm
     * @return trả về link
     */
    public static String getLinkSearchTin18(String categoryId, String title, int page, int size) {
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "search-news-by-title-category?";
                result += "size=" + size;
                result += "&categoryId=" + categoryId;
                // title is URL-encoded but categoryId is appended raw. A null title throws inside
                // URLEncoder.encode, so the method returns null instead of a link.
                result += "&title=" + URLEncoder.encode(title, "UTF-8");
                result += "&page=" + page;
                result = PROVIVER_SERVER_TIN18
                        + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Get ra link API Tin18
     *
     * @param categoryId id category
     * @param size       kich thuoc trang
     * @param type       kiểu danh sách
     * @param page       số trang
     * @return trả về link
     */
    public static String getLinkTin18(String categoryId, String type, int page, int size) {
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "list-news?";
                result += "size=" + size;
                result += "&type=" + type;
                result += "&categoryId=" + categoryId;
                // For example, getLinkTin18("5", "hot", 2, 20) gives
                // "action/list-news?size=20&type=hot&categoryId=5&page=2", which is then encoded
                // and prefixed with the Tin18 base.
                result += "&page=" + page;
                result = PROVIVER_SERVER_TIN18
                        + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Lấy ra link category
     *
     * @return Trả về link
     */
    public static String getCategoryTin18() {
        // This method has no try/catch, unlike the other Tin18 methods. An exception from
        // Utils.encodeLinkTin18 therefore reaches the caller instead of becoming a null return.
        String result = PROVIVER_SERVER_TIN18_PARAM;
        result += "list-categories";
        result = PROVIVER_SERVER_TIN18
                + Utils.encodeLinkTin18(result);
        return result;
    }

    //*************************Tin18 get quick info User*************************************
    public static String getLinkQuickInfoUserTin18(String userId) {
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "quick-user-information?";
                result += "userId=" + userId;
                result = PROVIVER_SERVER_TIN18
                        + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * get link thong tin user tin18
     */
    public static String getLinkInfoUserTin18(String UDID, String email, String appVersion, String osVersion) {
        String result = "";
        if (result != null) {
            try {
                result += PROVIVER_SERVER_TIN18_PARAM;
                result += "user-information";
                result += "?udId=" + UDID;
                // email is added only when TextUtils.isEmpty reports it is neither null nor empty,
                // and it is then URL-encoded. A null email is left out rather than causing an
                // exception. UDID, appVersion and osVersion are appended raw, and os is always
                // Android.
                if (!TextUtils.isEmpty(email)) result += "&email=" + URLEncoder.encode(email, "UTF-8");
                result += "&vApp=" + appVersion;
                result += "&vOS=" + osVersion;
                result += "&os=Android";
                result = PROVIVER_SERVER_TIN18 + Utils.encodeLinkTin18(result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //****************************************Hmax**********************************************************************************

    /**
     * get link gửi idgcm cho server hdmax
     */
    public static String getLinkSendIDDeviceNotificationHDmax(String UDID, String idGcm) {
        // The host is written as a literal instead of using PROVIVER_SERVER_INFOUSER, so
        // reassigning that field does not change this link. Nothing is encoded, and the method
        // never returns null.
        String result = "http://userinfo.example/Account/UpdateGCM?udid=" + UDID + "&gcm=" + idGcm;
        return result;
    }

    //***************************************************HDMOVIES******************************************************

    /**
     * get link thong tin user hdmovies
     */
    public static String getHmoviesLinkInfoUser(String UDID) {
        // From here on, methods append query parameters directly to the base, with no
        // Utils.encodeLinkTin18 call. They return null only if the try throws.
        String result = PROVIVER_HMOVIES_ANDROID + "account/info?";
        if (result != null) {
            try {
                result += "udid=" + UDID;
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * get link category hdmovies
     */
    public static String getHmoviesLinkCategory() {
        String result = PROVIVER_HMOVIES_IOS
                + "version/categories";
        return result;
    }

    /**
     * get link video trong category
     */
    public static String getHmoviesFollowCategory(String category, int page) {
        // id is always 1. For example, category "drama" and page 3 give the Android base plus
        // "main/getmoviewbycategory?category=drama&page=3&id=1".
        String result = PROVIVER_HMOVIES_ANDROID + "main/getmoviewbycategory?";
        if (result != null) {
            try {
                result += "category=" + category;
                result += "&page=" + page;
                result += "&id=1";
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * get link search movies
     */
    public static String getHmoviesSearchMovie(String key, int page) {
        String result = PROVIVER_HMOVIES_IOS + "movies/searchv3?";
        if (result != null) {
            try {
                // The search key is URL-encoded, so spaces and non-ASCII text survive in the
                // query. A null key throws inside URLEncoder.encode, and the method returns null.
                result += "key=" + URLEncoder.encode(key, "UTF-8");
                result += "&page=" + page;
                result += "&id=1";
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * increase view
     */
    public static String getHmoviesIncreaseView(String key) {
        String result = PROVIVER_HMOVIES_IOS + "main/IncreaseView?";
        if (result != null) {
            try {
                // The argument named key is sent as the id query parameter, appended raw.
                result += "id=" + key;
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Kiem tra id version ứng dụng
     */
    public static String getHmoviesNumberVersion() {
        // The Android base plus "version/number" is returned unchanged.
        String result = PROVIVER_HMOVIES_ANDROID + "version/number";
        if (result == null)
            result = null;
        return result;
    }

    public static String getLinkInfoUserHDMV(String UDID) {
        // This literal currently equals PROVIVER_HMOVIES_ANDROID + "account/info?", so the result
        // matches getHmoviesLinkInfoUser. That holds only until the field is reassigned, because
        // this string does not read it.
        String result = "http://movies-android.example/account/info?";
        if (result != null) {
            try {
                result += "udid=" + UDID;
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * get link thong tin user hdmax
     */
    public static String getLinkInfoUserHDmax(String udid) {
        // This uses the same "account/info?udid=" path as the movie user-info link, but on the
        // user-info base.
        String result = PROVIVER_SERVER_INFOUSER + "/account/info?";
        if (result != null) {
            try {
                result += "udid=" + udid;
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * link thong tin gửi quảng cáo
     */
    public static String getLinkClickAd(String IDApp, String nameAds) {
        String result = PROVIVER_SERVER_INFOUSER + "/account/Ad?";
        if (result != null) {
            try {
                result += "udid=" + IDApp;
                // adnet is added only for a non-null, non-empty name. For example,
                // getLinkClickAd("abc", null) gives "/account/Ad?udid=abc" after the base, and
                // with "inmobi" it gives "/account/Ad?udid=abc&adnet=inmobi". IDApp is sent as
                // udid.
                if (nameAds != null && nameAds.length() > 0) {
                    result += "&adnet=" + nameAds;
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * link increase luốt xem
     */
    public static String getLinkIncreaseLuotXem(String IDApp, int countIncrease) {
        String result = PROVIVER_SERVER_INFOUSER + "/account/IncreaseSet?";
        if (result != null) {
            try {
                result += "udid=" + IDApp;
                // For example, getLinkIncreaseLuotXem("abc", 3) gives the user-info base plus
                // "/account/IncreaseSet?udid=abc&count=3"; the count is written as a plain
                // decimal, including zero or negative values.
                result += "&count=" + countIncrease;
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Link kiem tra phien ban moi nhat
     */
    public static String getNumberVersion() {
        String result = PROVIVER_SERVER_INFOUSER + "/version?";
        if (result != null) {
            try {
                // sv is always the fixed text "Tin18-" with nothing appended, so every call
                // returns the same link.
                result += "sv=Tin18-";
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
