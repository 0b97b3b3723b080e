/*
 * Stand-in for the sibling planning module: the query built from a data-fetch rule. It holds the
 * source entity, the comma-separated raw source fields (oql), the filters, the aliased select
 * expressions and the custom-method columns keyed by alias (the extra algo expression text, whose
 * fields the caller has already added to oql, is not kept).
 */
package kd.mpscmm.msplan.mservice.service.datafetch.model;

import java.util.List;
import java.util.Map;

import kd.bos.orm.query.QFilter;
import kd.mpscmm.msplan.mservice.service.datafetch.custom.CustomMethodStruct;

public class FetchDataQueryModule {

    private final String mt;

    private final String oql;

    private final QFilter[] qFilters;

    private final List<String> selFields;

    private final Map<String, CustomMethodStruct> customMethodStructMap;

    public FetchDataQueryModule(String mt, String oql, QFilter[] qFilters, List<String> selFields, String algoStr,
                                Map<String, CustomMethodStruct> customMethodStructMap) {
        this.mt = mt;
        this.oql = oql;
        this.qFilters = qFilters;
        this.selFields = selFields;
        this.customMethodStructMap = customMethodStructMap;
    }

    public String getMt() {
        return mt;
    }

    public String getOql() {
        return oql;
    }

    public QFilter[] getqFilters() {
        return qFilters;
    }

    public List<String> getSelFields() {
        return selFields;
    }

    public Map<String, CustomMethodStruct> getCustomMethodStructMap() {
        return customMethodStructMap;
    }
}
