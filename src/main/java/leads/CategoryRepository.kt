package leads

/** Suggests other ads to contact after a lead; the detail toolbar holds it. */
class CategoryRepository
