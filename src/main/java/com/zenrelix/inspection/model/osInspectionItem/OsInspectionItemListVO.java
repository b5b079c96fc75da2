/*
 * A mutable JSON bean for an inspection item as one row of a list, carrying an id plus seven item
 * fields. The seven item fields use explicit @JsonProperty names, while id is bound only through
 * the getId/setId bean convention. Equality, hashing and toString all cover the same eight fields
 * in declaration order, so equal rows always produce the same hash.
 */
package com.zenrelix.inspection.model.osInspectionItem;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OsInspectionItemListVO {
    /**
     * With no annotation here, Jackson takes the key "id" from the getter and setter names, so
     * renaming either one changes or drops that key.
     */
    private String id;
    @JsonProperty("itemName")
    private String itemName;
    @JsonProperty("itemType")
    private String itemType;
    @JsonProperty("itemStand")
    private String itemStand;
    @JsonProperty("sortCode")
    private String sortCode;
    @JsonProperty("deleteMark")
    private String deleteMark;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * Getters return the stored strings, and Jackson also calls them to write each field out under
     * its annotated name.
     */
    public String getId() {
        return this.id;
    }

    public String getItemName() {
        return this.itemName;
    }

    public String getItemType() {
        return this.itemType;
    }

    public String getItemStand() {
        return this.itemStand;
    }

    public String getSortCode() {
        return this.sortCode;
    }

    public String getDeleteMark() {
        return this.deleteMark;
    }

    public String getCreatorUserId() {
        return this.creatorUserId;
    }

    public String getCreatorTime() {
        return this.creatorTime;
    }

    public void setId(final String id) {
        this.id = id;
    }

    @JsonProperty("itemName")
    public void setItemName(final String itemName) {
        this.itemName = itemName;
    }

    @JsonProperty("itemType")
    public void setItemType(final String itemType) {
        this.itemType = itemType;
    }

    @JsonProperty("itemStand")
    public void setItemStand(final String itemStand) {
        this.itemStand = itemStand;
    }

    @JsonProperty("sortCode")
    public void setSortCode(final String sortCode) {
        this.sortCode = sortCode;
    }

    @JsonProperty("deleteMark")
    public void setDeleteMark(final String deleteMark) {
        this.deleteMark = deleteMark;
    }

    @JsonProperty("creatorUserId")
    public void setCreatorUserId(final String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    @JsonProperty("creatorTime")
    public void setCreatorTime(final String creatorTime) {
        this.creatorTime = creatorTime;
    }

    /**
     * Checks id first, then the seven item fields, and returns false at the first field that
     * differs. Two nulls count as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OsInspectionItemListVO)) {
            return false;
        }
        final OsInspectionItemListVO other = (OsInspectionItemListVO) o;
        // Using the other object's canEqual lets a subclass reject base instances, keeping
        // a.equals(b) equal to b.equals(a).
        if (!other.canEqual(this)) {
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
        final Object this$itemName = this.getItemName();
        final Object other$itemName = other.getItemName();
        if (this$itemName == null) {
            if (other$itemName != null) {
                return false;
            }
        } else if (!this$itemName.equals(other$itemName)) {
            return false;
        }
        final Object this$itemType = this.getItemType();
        final Object other$itemType = other.getItemType();
        if (this$itemType == null) {
            if (other$itemType != null) {
                return false;
            }
        } else if (!this$itemType.equals(other$itemType)) {
            return false;
        }
        final Object this$itemStand = this.getItemStand();
        final Object other$itemStand = other.getItemStand();
        if (this$itemStand == null) {
            if (other$itemStand != null) {
                return false;
            }
        } else if (!this$itemStand.equals(other$itemStand)) {
            return false;
        }
        final Object this$sortCode = this.getSortCode();
        final Object other$sortCode = other.getSortCode();
        if (this$sortCode == null) {
            if (other$sortCode != null) {
                return false;
            }
        } else if (!this$sortCode.equals(other$sortCode)) {
            return false;
        }
        final Object this$deleteMark = this.getDeleteMark();
        final Object other$deleteMark = other.getDeleteMark();
        if (this$deleteMark == null) {
            if (other$deleteMark != null) {
                return false;
            }
        } else if (!this$deleteMark.equals(other$deleteMark)) {
            return false;
        }
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null) {
            if (other$creatorUserId != null) {
                return false;
            }
        } else if (!this$creatorUserId.equals(other$creatorUserId)) {
            return false;
        }
        // The creatorTime values are compared as raw strings, so two texts for the same moment in
        // different formats are unequal.
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null) {
            if (other$creatorTime != null) {
                return false;
            }
        } else if (!this$creatorTime.equals(other$creatorTime)) {
            return false;
        }
        return true;
    }

    /**
     * Override this in a subclass that adds state so that it accepts only that subclass; otherwise
     * mixed comparisons can ignore the added fields.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OsInspectionItemListVO;
    }

    @Override
    public int hashCode() {
        // Each field adds as result*59 plus its hash, or 43 when null, starting from 1. With all
        // eight fields null, the first two steps are 1*59+43=102 and 102*59+43=6061. Later steps
        // wrap on int overflow.
        final int PRIME = 59;
        // The hash follows mutable fields, so editing a row after storing it in a hash set or
        // using it as a map key makes it unfindable there.
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + (($id == null) ? 43 : $id.hashCode());
        final Object $itemName = this.getItemName();
        result = result * PRIME + (($itemName == null) ? 43 : $itemName.hashCode());
        final Object $itemType = this.getItemType();
        result = result * PRIME + (($itemType == null) ? 43 : $itemType.hashCode());
        final Object $itemStand = this.getItemStand();
        result = result * PRIME + (($itemStand == null) ? 43 : $itemStand.hashCode());
        final Object $sortCode = this.getSortCode();
        result = result * PRIME + (($sortCode == null) ? 43 : $sortCode.hashCode());
        final Object $deleteMark = this.getDeleteMark();
        result = result * PRIME + (($deleteMark == null) ? 43 : $deleteMark.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + (($creatorUserId == null) ? 43 : $creatorUserId.hashCode());
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + (($creatorTime == null) ? 43 : $creatorTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order, with null fields shown as "null".
        return "OsInspectionItemListVO(id=" + this.getId() + ", itemName=" + this.getItemName() + ", itemType=" + this.getItemType() + ", itemStand=" + this.getItemStand() + ", sortCode=" + this.getSortCode() + ", deleteMark=" + this.getDeleteMark() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ")";
    }
}
