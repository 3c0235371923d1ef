package com.tornerix.android.tv.bean;

/** A watched title. (Smallest form for DispatchFunction; issue3 writes the whole class.) */
public class History {

    private String key;
    private String vodName;
    private String vodRemarks;
    private String vodPic;

    public String getKey() {
        return key;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }

    public String getVodPic() {
        return vodPic;
    }
}
