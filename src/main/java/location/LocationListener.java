package location;

import com.qianfanyun.base.entity.LocationResultEntity;

/** Result of one location request. */
public interface LocationListener {
    void locationSuccess(LocationResultEntity locationResultEntity);

    void locationError(String errorMessage);
}
