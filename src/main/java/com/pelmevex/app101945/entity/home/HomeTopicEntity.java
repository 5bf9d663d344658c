/*
 * Holds only an empty nested DataEntity; neither class declares any fields.
 */
package com.pelmevex.app101945.entity.home;

import java.io.Serializable;

public class HomeTopicEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
