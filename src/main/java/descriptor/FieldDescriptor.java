/*
 * Value object pairing a name with a property map. equals and hashCode both use the name and the
 * map, so two descriptors match only when both are equal. toString prints the map's values but not
 * its keys. create does not build a descriptor: it returns a ServiceConnector built from the name
 * and the constant 12.
 */
package descriptor;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import connection.ServiceConnector;

public final class FieldDescriptor {

    public final String name;

    public final Map properties;

    /**
     * Factory function for {@link FieldDescriptor} without properties.
     *
     * @param name descriptor name.
     */
    public static FieldDescriptor ofName(String name) {
        // Uses the shared empty map, so the result equals any descriptor with the same name and no
        // properties.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public static ServiceConnector create(String name) {
        return new ServiceConnector(name, 12);
    }

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FieldDescriptor)) {
            return false;
        } else {
            FieldDescriptor that = (FieldDescriptor)other;
            String otherName = that.name;
            // Both the name and the whole map must be equal; the properties' order plays no part
            // for standard maps.
            return this.name.equals(otherName) && this.properties.equals(that.properties);
        }
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // hash = 31 × name hash + map hash. For example, a name hashing to 2 with an empty map,
        // whose hash is 0, gives 62.
        int hash = 31 * name.hashCode();
        Map props = this.properties;
        return hash + props.hashCode();
    }

    @Override
    public String toString() {
        String name = this.name;
        Collection values = this.properties.values();
        // Only values are printed, so descriptors that differ just in their keys print the same.
        return "FieldDescriptor{name=" + name + ", properties=" + values + "}";
    }
}
