/*
 * Carries one app version record. Gson maps it from JSON by the serialized names, and it can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same ten fields in the same order, and CREATOR rebuilds instances from that stream.
 */
package com.zenbetor.app.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionUpdate implements Parcelable {
    @SerializedName("appType")
    public String appType;
    @SerializedName("packageUrl")
    public String packageUrl;
    @SerializedName("status")
    public String status;
    @SerializedName("dateupExplain")
    public String dateupExplain;
    @SerializedName("updateType")
    public int updateType;
    @SerializedName("version")
    public String version;
    @SerializedName("uploadTime")
    public String uploadTime;
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("appId")
    public int appId;
    @SerializedName("issueTime")
    public String issueTime;

    /**
     * Reads must follow writeToParcel exactly: appId, version, status, dateupExplain, uploadTime,
     * issueTime, packageUrl, appType, updateType, packageName. Parcel values carry no names, so
     * swapping two readString calls would silently exchange values such as status and version.
     */
    protected VersionUpdate(Parcel in) {
        appId = in.readInt();
        version = in.readString();
        status = in.readString();
        dateupExplain = in.readString();
        uploadTime = in.readString();
        issueTime = in.readString();
        packageUrl = in.readString();
        appType = in.readString();
        updateType = in.readInt();
        packageName = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<VersionUpdate> CREATOR = new Creator<VersionUpdate>() {
        @Override
        public VersionUpdate createFromParcel(Parcel in) {
            return new VersionUpdate(in);
        }

        @Override
        public VersionUpdate[] newArray(int size) {
            return new VersionUpdate[size];
        }
    };

    @Override
    public String toString() {
        // Lists the fields in parcel order; null Strings print as 'null'.
        return "VersionUpdate{" +
                "appId=" + appId +
                ", version='" + version + '\'' +
                ", status='" + status + '\'' +
                ", dateupExplain='" + dateupExplain + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                ", issueTime='" + issueTime + '\'' +
                ", packageUrl='" + packageUrl + '\'' +
                ", appType='" + appType + '\'' +
                ", updateType=" + updateType +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because every field is an int or a String, and none is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeString(version);
        dest.writeString(status);
        dest.writeString(dateupExplain);
        dest.writeString(uploadTime);
        dest.writeString(issueTime);
        dest.writeString(packageUrl);
        dest.writeString(appType);
        dest.writeInt(updateType);
        dest.writeString(packageName);
    }
}
