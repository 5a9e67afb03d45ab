/*
 * Serializable holder for a city's name and its list of area names, with public fields mirrored by
 * plain getters and setters.
 */
package address;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {

    public String name;
    public List<String> areas;


    public List<String> getAreas() {
        return areas;
    }

    public String getName() {
        return name;
    }

    public void setAreas(List<String> areas) {
        this.areas = areas;
    }

    public void setName(String name) {
        this.name = name;
    }
}
