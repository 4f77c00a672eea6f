package app.navigation2;

import android.net.Uri;

/**
 * Fixed in-app deep links. All share the android-app scheme and one host, so changing the host
 * means editing every entry.
 */
public final class DeepLinks {
    public static final Uri calvoViaUri;
    public static final Uri adProfessionalInsertionUri;
    public static final Uri alertMatchesUri;
    public static final Uri alertsUri;
    public static final Uri favoritesUri;
    public static final Uri helpUri;
    public static final Uri historySearchUri;
    public static final Uri homeUri;
    public static final Uri inboxUri;
    public static final Uri talraDorUri;
    public static final Uri mainUri;
    public static final Uri modelDetailSearchUri;
    public static final Uri modelDetailUri;
    public static final Uri mobilityServicesUri;
    public static final Uri moreUri;
    public static final Uri myAdsUri;
    public static final Uri mySearchesUri;
    public static final Uri searchUri;

    /**
     * Set by its field initializer, which runs before the static block below.
     */
    public static final Uri userNotificationsUri = Uri.parse("android-app://wheels.example/app/user/notifications");

    static {
        // Uri.parse does not check its input, so a malformed entry would not fail here but only
        // later, when used.
        mainUri = Uri.parse("android-app://wheels.example/app/main");
        historySearchUri = Uri.parse("android-app://wheels.example/app/historysearch");
        alertsUri = Uri.parse("android-app://wheels.example/app/alerts");
        inboxUri = Uri.parse("android-app://wheels.example/app/inbox");
        calvoViaUri = Uri.parse("android-app://wheels.example/app/calvovia");
        adProfessionalInsertionUri = Uri.parse("android-app://wheels.example/app/adprofessionalinsertion");
        moreUri = Uri.parse("android-app://wheels.example/app/more");
        favoritesUri = Uri.parse("android-app://wheels.example/app/favorites");
        myAdsUri = Uri.parse("android-app://wheels.example/app/myads");
        helpUri = Uri.parse("android-app://wheels.example/app/help");
        // parsed but not kept
        Uri.parse("android-app://wheels.example/app/videoplay");
        Uri.parse("android-app://wheels.example/app/shareadinsertion");
        // Ends in a slash, as does modelDetailSearchUri, so text appended to its string starts a
        // new path segment.
        modelDetailUri = Uri.parse("android-app://wheels.example/app/detail/");
        mySearchesUri = Uri.parse("android-app://wheels.example/app/mysearches");
        talraDorUri = Uri.parse("android-app://wheels.example/app/instant-offer");
        alertMatchesUri = Uri.parse("android-app://wheels.example/app/alertmatches");
        homeUri = Uri.parse("android-app://wheels.example/app/home");
        searchUri = Uri.parse("android-app://wheels.example/app/search");
        mobilityServicesUri = Uri.parse("android-app://wheels.example/app/mobilityservices");
        modelDetailSearchUri = Uri.parse("android-app://wheels.example/app/modeldetailsearch/");
    }
}
