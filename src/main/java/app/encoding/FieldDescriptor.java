/*
 * Pairs a field name with a map of properties keyed by class. Equality and hashing cover both the
 * name and the map, so two descriptors with the same name and equal maps are interchangeable as
 * map keys.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

  public final String name;
  
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Creates a descriptor with the given name and no properties. */
  public static FieldDescriptor withName(String fieldName) {
    // Uses the shared empty map from Collections, so a descriptor made here equals any other with
    // the same name and no properties; putting entries into that map throws.
    return new FieldDescriptor(fieldName, Collections.<Class<?>, Object>emptyMap());
  }

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("FieldDescriptor").append("{");
    b.append("name=").append(name).append(", ");
    // Only the property values are printed, not their class keys.
    b.append("properties=").append(properties.values());
    b.append("}");
    return b.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    return (this.name.equals(that.name))
        && (this.properties.equals(that.properties));
  }

  @Override
  public int hashCode() {
    int h = name.hashCode() * 31;
    return properties.hashCode() + h;
  }
}
