package com.gartemex.adhipersadaproperty.view.ilustration.model;

/**
 * The cluster whose info getClusterInfoSvc_v2 gives, sent as JSON_IN.
 */
public class GenerateClusterInfoParam {
    private String dbMasterRef;
    private String projectRef;
    private String clusterRef;

    public GenerateClusterInfoParam(String dbMasterRef, String projectRef, String clusterRef) {
        this.dbMasterRef = dbMasterRef;
        this.projectRef = projectRef;
        this.clusterRef = clusterRef;
    }
}
