/* Stand-in for the host platform: a toolbar control that records the item clicks it is given. */
package kd.bos.form.control;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {

    private final List<String[]> itemClicks = new CopyOnWriteArrayList<>();

    // Clicks an item as the user would: item key and operation key.
    public void itemClick(String itemKey, String operationKey) {
        itemClicks.add(new String[]{itemKey, operationKey});
    }

    public List<String[]> getItemClicks() {
        return itemClicks;
    }
}
