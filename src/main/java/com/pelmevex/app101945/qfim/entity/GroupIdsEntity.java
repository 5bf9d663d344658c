package com.pelmevex.app101945.qfim.entity;

import java.io.Serializable;

/** Answer of chatgroup/im-group-ids. */
public class GroupIdsEntity implements Serializable {
}
