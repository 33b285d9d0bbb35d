/*
 * One entry of the fetchAppData results: a name, a photo string and a package name.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Uploader {
    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("photo")
    String photo;

    /**
     * Named packageName because package is a Java keyword; the annotation maps it back to the key
     * package.
     */
    @Expose
    @SerializedName("package")
    String packageName;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPackageName() {
        return packageName;
    }
}
