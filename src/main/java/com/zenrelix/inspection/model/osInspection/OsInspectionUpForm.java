/*
 * A mutable JSON bean for an inspection record that also carries a nested list of item models.
 * Jackson reads each JSON key into a field through the annotated setters and writes it back out
 * through the getters. The equals, hashCode and toString methods all cover the same ten fields.
 * Because equals and hashCode use the same fields, two forms that are equal always produce the
 * same hash.
 */
package com.zenrelix.inspection.model.osInspection;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class OsInspectionUpForm {
    private String id;
    @JsonProperty("inspCode")
    private String inspCode;
    @JsonProperty("inspName")
    private String inspName;
    @JsonProperty("inspType")
    private String inspType;
    @JsonProperty("inspCycle")
    private Integer inspCycle;
    /**
     * The boxed Long and Integer types mean an absent or null JSON value leaves null here, not
     * zero. Both equals and hashCode handle that null as its own value.
     */
    @JsonProperty("inspStartDate")
    private Long inspStartDate;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("inspUserId")
    private String inspUserId;
    /**
     * The annotation pins the JSON key to exactly "osinspectionitemList", so clients must send
     * that spelling for the nested items to be bound.
     */
    @JsonProperty("osinspectionitemList")
    private List<OsInspectionItemModel> osinspectionitemList;

    public String getId() {
        return this.id;
    }

    public String getInspCode() {
        return this.inspCode;
    }

    public String getInspName() {
        return this.inspName;
    }

    public String getInspType() {
        return this.inspType;
    }

    public Integer getInspCycle() {
        return this.inspCycle;
    }

    public Long getInspStartDate() {
        return this.inspStartDate;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEnabledMark() {
        return this.enabledMark;
    }

    public String getInspUserId() {
        return this.inspUserId;
    }

    /**
     * Returns the stored list object itself, so changes made through the result also change this
     * form's equality and hash code.
     */
    public List<OsInspectionItemModel> getOsinspectionitemList() {
        return this.osinspectionitemList;
    }

    public void setId(final String id) {
        this.id = id;
    }

    @JsonProperty("inspCode")
    public void setInspCode(final String inspCode) {
        this.inspCode = inspCode;
    }

    @JsonProperty("inspName")
    public void setInspName(final String inspName) {
        this.inspName = inspName;
    }

    @JsonProperty("inspType")
    public void setInspType(final String inspType) {
        this.inspType = inspType;
    }

    @JsonProperty("inspCycle")
    public void setInspCycle(final Integer inspCycle) {
        this.inspCycle = inspCycle;
    }

    @JsonProperty("inspStartDate")
    public void setInspStartDate(final Long inspStartDate) {
        this.inspStartDate = inspStartDate;
    }

    @JsonProperty("description")
    public void setDescription(final String description) {
        this.description = description;
    }

    @JsonProperty("enabledMark")
    public void setEnabledMark(final String enabledMark) {
        this.enabledMark = enabledMark;
    }

    @JsonProperty("inspUserId")
    public void setInspUserId(final String inspUserId) {
        this.inspUserId = inspUserId;
    }

    /**
     * Keeps the caller's list reference as it is, so later edits to that list show through this
     * form.
     */
    @JsonProperty("osinspectionitemList")
    public void setOsinspectionitemList(final List<OsInspectionItemModel> osinspectionitemList) {
        this.osinspectionitemList = osinspectionitemList;
    }

    /**
     * Compares field by field and returns false at the first mismatch, starting with the two boxed
     * numeric fields, then the strings, then the item list. Two nulls count as equal, and a null
     * never equals a non-null value.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OsInspectionUpForm)) {
            return false;
        }
        final OsInspectionUpForm other = (OsInspectionUpForm) o;
        // Asking the other object's canEqual, not just this one's, keeps equals symmetric if a
        // subclass overrides canEqual to reject plain instances.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$inspCycle = this.getInspCycle();
        final Object other$inspCycle = other.getInspCycle();
        if (this$inspCycle == null) {
            if (other$inspCycle != null) {
                return false;
            }
        } else if (!this$inspCycle.equals(other$inspCycle)) {
            return false;
        }
        final Object this$inspStartDate = this.getInspStartDate();
        final Object other$inspStartDate = other.getInspStartDate();
        if (this$inspStartDate == null) {
            if (other$inspStartDate != null) {
                return false;
            }
        } else if (!this$inspStartDate.equals(other$inspStartDate)) {
            return false;
        }
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null) {
            if (other$id != null) {
                return false;
            }
        } else if (!this$id.equals(other$id)) {
            return false;
        }
        final Object this$inspCode = this.getInspCode();
        final Object other$inspCode = other.getInspCode();
        if (this$inspCode == null) {
            if (other$inspCode != null) {
                return false;
            }
        } else if (!this$inspCode.equals(other$inspCode)) {
            return false;
        }
        final Object this$inspName = this.getInspName();
        final Object other$inspName = other.getInspName();
        if (this$inspName == null) {
            if (other$inspName != null) {
                return false;
            }
        } else if (!this$inspName.equals(other$inspName)) {
            return false;
        }
        final Object this$inspType = this.getInspType();
        final Object other$inspType = other.getInspType();
        if (this$inspType == null) {
            if (other$inspType != null) {
                return false;
            }
        } else if (!this$inspType.equals(other$inspType)) {
            return false;
        }
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null) {
            if (other$description != null) {
                return false;
            }
        } else if (!this$description.equals(other$description)) {
            return false;
        }
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        if (this$enabledMark == null) {
            if (other$enabledMark != null) {
                return false;
            }
        } else if (!this$enabledMark.equals(other$enabledMark)) {
            return false;
        }
        final Object this$inspUserId = this.getInspUserId();
        final Object other$inspUserId = other.getInspUserId();
        if (this$inspUserId == null) {
            if (other$inspUserId != null) {
                return false;
            }
        } else if (!this$inspUserId.equals(other$inspUserId)) {
            return false;
        }
        // List equality compares elements pairwise in order, so the result rests on
        // OsInspectionItemModel.equals. The same items in a different order make the forms
        // unequal.
        final Object this$osinspectionitemList = this.getOsinspectionitemList();
        final Object other$osinspectionitemList = other.getOsinspectionitemList();
        if (this$osinspectionitemList == null) {
            if (other$osinspectionitemList != null) {
                return false;
            }
        } else if (!this$osinspectionitemList.equals(other$osinspectionitemList)) {
            return false;
        }
        return true;
    }

    /**
     * A subclass that adds state should override this to accept only its own type, so that equals
     * between it and a base instance is false in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OsInspectionUpForm;
    }

    @Override
    public int hashCode() {
        // Folds each field into result as result*59 plus the field's hash, or 43 for a null field,
        // in the same order that equals checks them. With all fields null, the first two steps
        // give 1*59+43=102 and then 102*59+43=6061. Int overflow wraps silently.
        final int PRIME = 59;
        // All fields are mutable, so changing one after the form is used as a hash set element or
        // map key makes it unreachable there.
        int result = 1;
        final Object $inspCycle = this.getInspCycle();
        result = result * PRIME + (($inspCycle == null) ? 43 : $inspCycle.hashCode());
        final Object $inspStartDate = this.getInspStartDate();
        result = result * PRIME + (($inspStartDate == null) ? 43 : $inspStartDate.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + (($id == null) ? 43 : $id.hashCode());
        final Object $inspCode = this.getInspCode();
        result = result * PRIME + (($inspCode == null) ? 43 : $inspCode.hashCode());
        final Object $inspName = this.getInspName();
        result = result * PRIME + (($inspName == null) ? 43 : $inspName.hashCode());
        final Object $inspType = this.getInspType();
        result = result * PRIME + (($inspType == null) ? 43 : $inspType.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + (($description == null) ? 43 : $description.hashCode());
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + (($enabledMark == null) ? 43 : $enabledMark.hashCode());
        final Object $inspUserId = this.getInspUserId();
        result = result * PRIME + (($inspUserId == null) ? 43 : $inspUserId.hashCode());
        final Object $osinspectionitemList = this.getOsinspectionitemList();
        result = result * PRIME + (($osinspectionitemList == null) ? 43 : $osinspectionitemList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. The item list prints through the list's
        // toString and each element's toString, so the output grows with the number of items.
        return "OsInspectionUpForm(id=" + this.getId() + ", inspCode=" + this.getInspCode() + ", inspName=" + this.getInspName() + ", inspType=" + this.getInspType() + ", inspCycle=" + this.getInspCycle() + ", inspStartDate=" + this.getInspStartDate() + ", description=" + this.getDescription() + ", enabledMark=" + this.getEnabledMark() + ", inspUserId=" + this.getInspUserId() + ", osinspectionitemList=" + this.getOsinspectionitemList() + ")";
    }
}
