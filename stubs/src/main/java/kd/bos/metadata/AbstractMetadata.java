/* Stand-in for the host platform: base of runtime metadata read through MetadataDao. */
package kd.bos.metadata;

public abstract class AbstractMetadata {
}
