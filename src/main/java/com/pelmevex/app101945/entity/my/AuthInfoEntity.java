/*
 * Pairs an instructions string with a list of AuthListEntity items through plain accessors; the
 * setter keeps the caller's list reference rather than a copy.
 */
package com.pelmevex.app101945.entity.my;

import java.util.List;

public class AuthInfoEntity {
    public String instructions;
    public List<AuthListEntity> list;

    public String getInstructions() {
        return instructions;
    }

    public List<AuthListEntity> getList() {
        return list;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setList(List<AuthListEntity> list) {
        this.list = list;
    }


}
