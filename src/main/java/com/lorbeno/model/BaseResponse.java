/*
 * Base for parcelable responses carrying a success flag and a payload of type T, parcelled as a
 * flag byte followed by the payload.
 */
package com.lorbeno.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.ParameterizedType;

/**
 * Base response object containing common parameters for API responses
 */

public abstract class BaseResponse<T extends Parcelable> implements Parcelable {
    private boolean success;
    private T data;

    protected BaseResponse(Parcel in) {
        success = in.readByte() != 0;
        // Reads T from the subclass's generic superclass, so the runtime class must directly
        // extend BaseResponse with a concrete type argument, or the cast fails.
        Class<T> tClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        data = in.readParcelable(tClass.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getSuccess()
    {
        return success;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Success:"+String.valueOf(success);
    }
}
