/*
 * Holds one int, favorite, which getFavorite returns and which is 0 until setFavorite runs.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class CollectResponse implements Serializable {
    private int favorite;

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
