/*
 * A result from a picker: type tells the receiver which field the choice is for, while text,
 * position, name and value carry the choice itself; basicInfo carries edited basic info instead.
 */
package event;

import com.pelmevex.app101945.entity.my.BasicInfoEntity;

/**
 * A value picked in a list/option dialog (type says which field), or edited basic info.
 */
public class ItemSelectEvent {
    /**
     * Int fields default to 0 and object fields to null until their setters run, so a receiver
     * cannot tell an unset value from a real 0.
     */
    private int type;
    private String text;
    private int position;
    private String name;
    private int value;
    private BasicInfoEntity basicInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public BasicInfoEntity getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoEntity basicInfo) {
        this.basicInfo = basicInfo;
    }
}
