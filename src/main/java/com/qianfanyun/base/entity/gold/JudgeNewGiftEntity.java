/*
 * Declares only a nested DataEntity, and neither class has fields or methods.
 */
package com.qianfanyun.base.entity.gold;

import java.io.Serializable;

public class JudgeNewGiftEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
