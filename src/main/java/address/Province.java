/*
 * Serializable holder for a province name and its cities, forming with City a province, city and
 * area tree; fields are public and reachable through getters.
 */
package address;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {

    public String name;
    public List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    public String getName() {
        return name;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public void setName(String name) {
        this.name = name;
    }
}
