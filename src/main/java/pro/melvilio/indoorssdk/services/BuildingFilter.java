/*
 * Filter map for object queries that starts with one entry, BuildingId set to the building's Id,
 * and keeps the building and service it was made for.
 */
package pro.melvilio.indoorssdk.services;

import java.util.LinkedHashMap;

import pro.melvilio.indoorssdk.model.INBuilding;

final class BuildingFilter extends LinkedHashMap<String, Object>{
   final INBuilding building;
   final INService service;

   BuildingFilter(INService service, INBuilding building) {
        super();
        this.service = service;
        this.building = building;
        BuildingFilter.this.put("BuildingId", BuildingFilter.this.building.Id);
   }
}
