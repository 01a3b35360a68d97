package com.galteno.omundodospassaros.model;

/**
 * Snapshot of a Bird for the favorites list; rank and count are copied into their own fields.
 */
public class BirdFavorite extends Bird {
    public String category;
    public int favoriteRank;
    public int favoriteCount;

    public BirdFavorite() {
    }

    public BirdFavorite(Bird favorites) {
        this.id = favorites.id;
        this.name = favorites.getName();
        this.scientificName = favorites.scientificName;
        this.nationality = favorites.nationality;
        this.soundFile = favorites.soundFile;
        this.favoriteRank = favorites.getRank();
        this.favoriteCount = favorites.getCount();
    }

    /**
     * Equality uses only category, rank and count, so two different birds with the same values
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BirdFavorite favorites = (BirdFavorite) o;

        if (favoriteRank != favorites.favoriteRank) return false;
        if (favoriteCount != favorites.favoriteCount) return false;
        return category != null ? category.equals(favorites.category) : favorites.category == null;

    }

    @Override
    public int hashCode() {
        int result = category != null ? category.hashCode() : 0;
        result = 31 * result + favoriteRank;
        result = 31 * result + favoriteCount;
        return result;
    }
}
