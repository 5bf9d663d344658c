package com.qianfanyun.base.wedgit.expression.entity;

/**
 * One expression (smiley): its code, e.g. "[s:12]", and where its image is (an asset path, or a
 * file under ExpressionManager.LOCAL_DIR).
 */
public class EveryExpression {

    private String name;
    private String localSmilePath;

    public EveryExpression() {
    }

    public EveryExpression(String name, String localSmilePath) {
        this.name = name;
        this.localSmilePath = localSmilePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalSmilePath() {
        return localSmilePath;
    }

    public void setLocalSmilePath(String localSmilePath) {
        this.localSmilePath = localSmilePath;
    }
}
