/*
 * Stand-in for the sibling planning module: the data-fetch utility class. The callers use only its
 * class name, as the name of the queries they run for the fetch.
 */
package kd.mpscmm.msplan.mservice.service.datafetch.util;

public class DataSourceFetchDataUtil {
}
