/* Stand-in for the host platform: the data model behind a form (field values, init state, entry rows). */
package kd.bos.entity.datamodel;

public interface IDataModel {

    // Between beginInit and endInit the model is in init state: values are written as they are.
    void beginInit();

    void endInit();

    Object getValue(String key);

    // Appends count new rows to the entry and returns their row indexes.
    int[] batchCreateNewEntryRow(String entryKey, int count);

    void deleteEntryData(String entryKey);
}
