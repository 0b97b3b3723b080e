/*
 * Writes an old property value back onto a form entity while the model is in init state, then
 * refreshes that property in the view.
 */
package kd.mmc.mps.common.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;

/**
 * @Describe 界面处理控制器
 */
public class ControlUtil {
    private ControlUtil() {
    }

    /**
     * 在初始化状态下往界面写回属性的旧值，并刷新该属性
     */
    public static void setOldValue(IFormView fv, IDataModel dm, DynamicObject dataEntity, String propertyName,
            Object oldObject) {
        // Both the model and the entity are in init state for the write. With a null entity, only
        // the view refresh takes place.
        dm.beginInit();
        if (dataEntity != null) {
            dataEntity.beginInit();
            dataEntity.set(propertyName, oldObject);
            dataEntity.endInit();
        }
        dm.endInit();
        fv.updateView(propertyName);

    }
}
