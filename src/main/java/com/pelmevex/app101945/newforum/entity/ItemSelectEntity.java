package com.pelmevex.app101945.newforum.entity;

import java.io.Serializable;

/** One choice of a list dialog (RewardDialog): its text and whether it is picked. */
public class ItemSelectEntity implements Serializable {
    public String name;
    public boolean isSelect;
}
