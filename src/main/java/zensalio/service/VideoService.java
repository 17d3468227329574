package zensalio.service;

import com.elreza.wmzw.bean.VideoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The lessons server's video list (Retrofit), by the list's type id.
 */
public interface VideoService {

    @GET("api/video/list")
    Call<VideoResponse> fetchVideos(@Query("year") int year);
}
