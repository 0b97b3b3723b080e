/* Stand-in for the host platform: a localized text field; the value is a LocaleString, text set on it is the current language's. */
package kd.bos.entity.property;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.entity.ObjectConverter;

public class MultiLangTextProp extends TextProp {

    @Override
    public Class<?> getPropertyType() {
        return LocaleString.class;
    }

    @Override
    public Object getDefaultValue() {
        return null;
    }

    @Override
    public Object convertValue(Object value) {
        if (value == null || value instanceof LocaleString) {
            return value;
        }
        return new LocaleString((String) ObjectConverter.convert(value, String.class, true));
    }
}
