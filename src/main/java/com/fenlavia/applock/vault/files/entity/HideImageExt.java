/*
 * Wraps a stored HideImage so it can carry a check mark in the vault grid and travel in a Parcel.
 * writeToParcel and the private Parcel constructor must keep the same order of nine fields, and
 * CREATOR connects the two.
 */
package com.fenlavia.applock.vault.files.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlavia.applock.vault.data.HideImage;
import com.fenlavia.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden picture that can be checked in the vault grid and sent to the full-screen viewer. The
 * parcel carries every field, the id too, so the viewer can restore or delete its copy.
 */
public class HideImageExt extends HideImage implements Selectable, Parcelable {
    /**
     * Not written to the parcel, so a copy rebuilt by CREATOR always starts unchecked.
     */
    private boolean checked;

    /**
     * Copies all nine stored fields, id included; the copy starts unchecked.
     */
    public HideImageExt(HideImage image) {
        super(image.getId(), image.getBeyondGroupId(), image.getTitle(), image.getOldPathUrl(),
                image.getDisplayName(), image.getMimeType(), image.getNewPathUrl(), image.getSize(),
                image.getMoveDate());
    }

    private HideImageExt(Parcel in) {
        // Reads back in the exact order writeToParcel writes: id, group id, five strings, size,
        // move date. Boxed values go through readValue so a null survives the trip.
        super((Long) in.readValue(Long.class.getClassLoader()), (Integer) in.readValue(Integer.class.getClassLoader()),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                (Long) in.readValue(Long.class.getClassLoader()), (Long) in.readValue(Long.class.getClassLoader()));
    }

    /**
     * A null list gives an empty list, so callers never receive null.
     */
    public static ArrayList<HideImageExt> fromHideImageList(List<HideImage> images) {
        ArrayList<HideImageExt> list = new ArrayList<>();
        if (images != null) {
            for (HideImage image : images) {
                list.add(new HideImageExt(image));
            }
        }
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nulls for the boxed Long and Integer fields, which writeLong or
        // writeInt would not allow.
        dest.writeValue(getId());
        dest.writeValue(getBeyondGroupId());
        dest.writeString(getTitle());
        dest.writeString(getOldPathUrl());
        dest.writeString(getDisplayName());
        dest.writeString(getMimeType());
        dest.writeString(getNewPathUrl());
        dest.writeValue(getSize());
        dest.writeValue(getMoveDate());
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<HideImageExt> CREATOR = new Creator<HideImageExt>() {
        @Override
        public HideImageExt createFromParcel(Parcel in) {
            return new HideImageExt(in);
        }

        @Override
        public HideImageExt[] newArray(int size) {
            return new HideImageExt[size];
        }
    };

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }
}
