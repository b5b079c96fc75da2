/*
 * A mutable JSON bean with seven string fields for an inspection item, with no id field. Jackson
 * maps each JSON key to a field through the annotated setters, and the getters serve reads and
 * serialization. The equals, hashCode and toString methods cover all seven fields in declaration
 * order, so equal instances share a hash code.
 */
package com.zenrelix.inspection.model.osInspectionItem;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OsInspectionItemCrForm {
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
    /**
     * The value is kept as a plain String with no date parsing, so any text the client sends is
     * stored unchanged, and equality compares it character by character.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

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
     * Checks the seven fields in declaration order and returns false at the first mismatch. Two
     * nulls match, but null against an empty string does not.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OsInspectionItemCrForm)) {
            return false;
        }
        final OsInspectionItemCrForm other = (OsInspectionItemCrForm) o;
        // The check is made through the other object's canEqual so that equality stays symmetric
        // when a subclass overrides canEqual.
        if (!other.canEqual(this)) {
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
     * Subclasses that add fields should override this to accept only their own type. Otherwise a
     * base instance could equal a subclass instance while ignoring the subclass's extra fields.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OsInspectionItemCrForm;
    }

    @Override
    public int hashCode() {
        // Each step computes result*59 plus the field's hash, or 43 for null, starting from 1. For
        // itemName "a" (hash 97) with the other fields null, the first step is 1*59+97=156 and the
        // second is 156*59+43=9247. Int overflow wraps.
        final int PRIME = 59;
        // The fields are mutable, so altering one after the object is placed in a hash set or used
        // as a map key makes it unfindable there.
        int result = 1;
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
        // Includes every field, including creatorUserId, in declaration order, with null fields
        // printed as "null".
        return "OsInspectionItemCrForm(itemName=" + this.getItemName() + ", itemType=" + this.getItemType() + ", itemStand=" + this.getItemStand() + ", sortCode=" + this.getSortCode() + ", deleteMark=" + this.getDeleteMark() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ")";
    }
}
