/*
 * Stand-in for ksoap2's PropertyInfo: the type that KvmSerializable.getPropertyInfo names. The
 * models describe no property, so it carries nothing here.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
}
