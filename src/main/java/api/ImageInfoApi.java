package api;

import com.pelmevex.app101945.entity.QiNiuImageInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The image host's answer about a picture: its url with "?imageInfo" (or "|imageInfo") appended. */
public interface ImageInfoApi {

    @GET
    Call<QiNiuImageInfo> getImageInfo(@Url String url);
}
