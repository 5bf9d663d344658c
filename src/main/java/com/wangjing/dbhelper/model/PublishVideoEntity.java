package com.wangjing.dbhelper.model;

import java.io.Serializable;

/** A video kept for publishing; the pai upload parameters (Pai_Upload_Parmer_Entity) carry one. */
public class PublishVideoEntity implements Serializable {
}
