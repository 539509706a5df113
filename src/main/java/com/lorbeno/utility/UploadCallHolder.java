/*
 * Keeps OkHttp calls in one process-wide instance, keyed by a caller-chosen tag, in two separate
 * maps: chat media token requests and media upload requests, each with add, get and remove
 * methods.
 */
package com.lorbeno.utility;

import java.util.HashMap;

import okhttp3.Call;

public class UploadCallHolder {

    /**
     * Created eagerly when the class loads; the private constructor prevents other instances.
     */
    private static final UploadCallHolder instance = new UploadCallHolder();

    private HashMap<String, Call> chatMediaTokenMap;
    private HashMap<String, Call> amazonUploadMediaMap;

    private UploadCallHolder(){
        chatMediaTokenMap = new HashMap<>();
        amazonUploadMediaMap = new HashMap<>();
    }

    public static UploadCallHolder getInstance(){
        return instance;
    }


    //chat media tokens
    public void addToGetChatMediaTokenMap(String tag, Call call){
        // Putting an existing tag replaces its earlier call.
        chatMediaTokenMap.put(tag, call);
    }

    public Call getChatMediaTokenByTag(String tag){
        return chatMediaTokenMap.get(tag);
    }

    public void removeFromGetChatMediaTokenMap(String tag){
        chatMediaTokenMap.remove(tag);
    }


    //upload media
    public void addToAmazonUploadMediaMap(String tag, Call call){
        amazonUploadMediaMap.put(tag, call);
    }

    public Call getAmazonUploadTokenByTag(String tag){
        return amazonUploadMediaMap.get(tag);
    }

    public void removeFromAmazonUploadMediaMap(String tag){
        amazonUploadMediaMap.remove(tag);
    }
}
