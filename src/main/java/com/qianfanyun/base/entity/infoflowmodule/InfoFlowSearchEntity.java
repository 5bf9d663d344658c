package com.qianfanyun.base.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowSearchEntity implements Serializable {
}
