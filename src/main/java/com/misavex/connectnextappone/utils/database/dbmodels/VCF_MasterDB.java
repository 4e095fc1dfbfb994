/*
 * Room entity for the VCF_MasterDB table, holding a vcf string with its vc, config version and
 * protocol version. Unlike the VCF table, the key is a generated id rather than vc, so several
 * rows may share one vc. Columns take their field names.
 */
package com.misavex.connectnextappone.utils.database.dbmodels;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "VCF_MasterDB")
public class VCF_MasterDB {

    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private String vcf, vc, configVer, protoVer;

    public String getConfigVer() {
        return configVer;
    }

    public Integer getId() {
        return id;
    }

    public String getProtoVer() {
        return protoVer;
    }

    public String getVc() {
        return vc;
    }

    public String getVcf() {
        return vcf;
    }

    public void setConfigVer(String configVer) {
        this.configVer = configVer;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProtoVer(String protoVer) {
        this.protoVer = protoVer;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public void setVcf(String vcf) {
        this.vcf = vcf;
    }
}
