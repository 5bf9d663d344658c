/*
 * Declares Retrofit calls for the user's collect folders: listing them with a GET and deleting one
 * by id as a form-encoded POST, each returning a Call wrapping BaseEntity.
 */
package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import com.qianfanyun.base.entity.my.CollectFolderEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The user's collect folders.
 */
public interface CollectService {

    @FormUrlEncoded
    @POST("user/collect-folder-delete")
    Call<BaseEntity<String>> deleteFolder(@Field("id") int id);

    @GET("user/collect-folder-list")
    Call<BaseEntity<List<CollectFolderEntity>>> getFolderList();
}
