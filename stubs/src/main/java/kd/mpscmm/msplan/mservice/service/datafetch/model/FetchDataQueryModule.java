/*
 * Stand-in for the sibling planning module: the query built from a data-fetch rule. It holds the
 * source entity, the comma-separated raw source fields (oql), the filters, the aliased select
 * expressions, an extra algo expression text and the custom-method columns keyed by alias.
 */
package kd.mpscmm.msplan.mservice.service.datafetch.model;

import java.util.List;
import java.util.Map;

import kd.bos.orm.query.QFilter;
import kd.mpscmm.msplan.mservice.service.datafetch.custom.CustomMethodStruct;

public class FetchDataQueryModule {

    private String mt;

    private String oql;

    private QFilter[] qFilters;

    private List<String> selFields;

    private String algoStr;

    private Map<String, CustomMethodStruct> customMethodStructMap;

    public FetchDataQueryModule(String mt, String oql, QFilter[] qFilters, List<String> selFields, String algoStr,
                                Map<String, CustomMethodStruct> customMethodStructMap) {
        this.mt = mt;
        this.oql = oql;
        this.qFilters = qFilters;
        this.selFields = selFields;
        this.algoStr = algoStr;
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
