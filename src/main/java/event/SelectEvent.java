/*
 * Describes the option picked on a single-select screen: a type string, the shown content, the
 * option id, a kind id and the full sort entry, each filled by a setter and read back by a getter.
 */
package event;

import com.qianfanyun.base.entity.forum.SortTypeEntity;

/**
 * An option picked on the single-select screen.
 */
public class SelectEvent {
    private String type;
    private String content;
    private String optionId;
    /**
     * Stays 0 until setKindId runs.
     */
    private int kindId;
    private SortTypeEntity.DataBean dataBean;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public void setDataBean(SortTypeEntity.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getOptionId() {
        return optionId;
    }

    public int getKindId() {
        return kindId;
    }

    public SortTypeEntity.DataBean getDataBean() {
        return dataBean;
    }
}
