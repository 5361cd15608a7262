/*
 * Stand-in for ksoap2's PropertyInfo: the description of one property, named by KvmSerializable.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

    public String name;
    public String namespace;
    public Object type;
}
