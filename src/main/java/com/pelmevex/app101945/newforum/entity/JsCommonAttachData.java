/*
 * Wraps a list of CommonAttachEntity under the key attaches.
 */
package com.pelmevex.app101945.newforum.entity;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

public class JsCommonAttachData {
    public List<CommonAttachEntity> attaches ;
}
