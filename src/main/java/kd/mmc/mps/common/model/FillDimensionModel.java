/*
 * Holds one column dimension for template generation. The constructor sets a form identifier, a
 * display name and the metadata Field. Callers fill in the basedata id, the work calendar model
 * and the week-column flag through setters afterwards.
 */
package kd.mmc.mps.common.model;

import kd.bos.metadata.entity.commonfield.Field;

/**
 * 模板生成模型
 *
 *
 */
public class FillDimensionModel {

    /**
     * 列某维度的标识
     */
    String formId;
    /**
     * 列某维度的名称
     */
    String name;

    /**
     * Metadata field behind this dimension; it is set by the constructor and can be replaced
     * through setField.
     */
    Field field;

    /**
     * 用于存维度的id_ name，id为源头id
     */
    String basedataId;

    /**
     * The constructor does not set this, so it stays null until setManualWorkCalendarModel is
     * called.
     */
    ManualWorkCalendarModel manualWorkCalendarModel;

    /**
     * Boxed and null until set, so unboxing getIsWeekColumn directly in a condition throws
     * NullPointerException.
     */
    Boolean isWeekColumn;

    public FillDimensionModel(String formId, String name, Field field) {
        this.formId = formId;
        this.name = name;
        this.field = field;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Field getField() {
        return field;
    }

    public String getBasedataId() {
        return basedataId;
    }

    public void setBasedataId(String basedataId) {
        this.basedataId = basedataId;
    }

    public Boolean getIsWeekColumn() {
        return isWeekColumn;
    }

    public void setIsWeekColumn(Boolean isWeekColumn) {
        this.isWeekColumn = isWeekColumn;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public ManualWorkCalendarModel getManualWorkCalendarModel() {
        return manualWorkCalendarModel;
    }

    public void setManualWorkCalendarModel(ManualWorkCalendarModel manualWorkCalendarModel) {
        this.manualWorkCalendarModel = manualWorkCalendarModel;
    }
}
