package com.galteno.omundodospassaros.model;

/**
 * Snapshot of a Bird for the favorites list; the sound and image resource ids are copied into their own fields.
 */
public class BirdFavorite extends Bird {
    public String category;
    public int favoriteSoundRes;
    public int favoriteImageRes;

    public BirdFavorite() {
    }

    public BirdFavorite(Bird favorites) {
        this.id = favorites.id;
        this.name = favorites.getName();
        this.scientificName = favorites.scientificName;
        this.nationality = favorites.nationality;
        this.soundFile = favorites.soundFile;
        this.favoriteSoundRes = favorites.getSoundRes();
        this.favoriteImageRes = favorites.getImageRes();
    }

    /**
     * Equality uses only category and the two resource ids, so two different birds with the same values
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BirdFavorite favorites = (BirdFavorite) o;

        if (favoriteSoundRes != favorites.favoriteSoundRes) return false;
        if (favoriteImageRes != favorites.favoriteImageRes) return false;
        return category != null ? category.equals(favorites.category) : favorites.category == null;

    }

    @Override
    public int hashCode() {
        int result = category != null ? category.hashCode() : 0;
        result = 31 * result + favoriteSoundRes;
        result = 31 * result + favoriteImageRes;
        return result;
    }
}
