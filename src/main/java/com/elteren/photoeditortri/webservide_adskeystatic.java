/*
 * Plain holder for the four string fields that AdkeyDatum also has, built directly through the
 * constructor rather than from JSON; the fields are public, so the getters and direct field access
 * see the same values.
 */
package com.elteren.photoeditortri;

public class webservide_adskeystatic {
    public String name;

    public webservide_adskeystatic(String name, String sname, String keyData, String revStatus) {
        this.name = name;
        this.sname = sname;
        this.keyData = keyData;
        this.revStatus = revStatus;
    }

    public String getName() {
        return name;
    }

    public String getSname() {
        return sname;
    }

    public String getKeyData() {
        return keyData;
    }

    public String getRevStatus() {
        return revStatus;
    }

    public String sname;
    public String keyData;
    public String revStatus;
}
