/*
 * Map from group keys to lists of items, where putting an existing key appends to its list instead
 * of replacing it. Serialization goes through a nested proxy: writeReplace writes out the backing
 * map, and readResolve rebuilds a multimap from it.
 */
package app.ui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

class SerializableMultiMap implements Serializable {

    private HashMap<GroupKey, List<GroupItem>> map = new HashMap<GroupKey, List<GroupItem>>();


    public SerializableMultiMap() {

    }

    public SerializableMultiMap(HashMap<GroupKey, List<GroupItem>> map) {
        this.map.putAll(map);
    }

    public Set<GroupKey> getKeys() {
        return this.map.keySet();
    }

    public List<GroupItem> getValues(GroupKey key) {
        return this.map.get(key);
    }

    public boolean hasKey(GroupKey key) {
        return this.map.containsKey(key);
    }

    public void put(GroupKey key, List<GroupItem> values) {
        if (!this.map.containsKey(key)) {
            this.map.put(key, values);
        } else {
            // Appends into the list already stored, so that list must be mutable. The first list
            // passed for a key becomes the shared storage.
            this.map.get(key).addAll(values);
        }
    }

    private Object writeReplace() {
        return new SerializedForm(this.map);
    }


    // Serialization proxy that carries the backing map.
    static class SerializedForm implements Serializable{
        private final HashMap<GroupKey,List<GroupItem>> map;

        private SerializedForm(HashMap<GroupKey,List<GroupItem>> map){
            this.map = map;
        }

        private Object readResolve(){
            return new SerializableMultiMap(this.map);
        }

    }
}
