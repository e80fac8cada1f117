package com.gartemex.adhipersadaproperty.view.project.intractor;

/**
 * Contract for fetching the unit status of one cluster, identified by project, cluster and
 * database master reference.
 */
public interface FloorPlanInteractor {
  void getUnitStatusSVC(String projectRef, String clusterRef, String dbMasterRef);
}
