/* Stand-in for the host platform: which part of a metadata MetadataDao reads (form or entity). */
package kd.bos.metadata.dao;

public enum MetaCategory {
    Form,
    Entity
}
