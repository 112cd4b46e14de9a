#!/usr/bin/env python3
"""Links every source file of src/main/java and stubs/java into TARGET/sources, less those that
excluded-sources.txt names (one path a line, relative to the project; a path ending in / names a folder;
# starts a comment). The build compiles TARGET/sources, so files come into the build as they are taken off the list."""
import os, shutil
cwd = os.getcwd()
T = os.environ.get('TARGET', f'{cwd}/target')
OUT = f'{T}/sources'
excluded, folders = set(), []
for line in open(f'{cwd}/excluded-sources.txt', encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if not line: continue
    (folders.append(line) if line.endswith('/') else excluded.add(line))
shutil.rmtree(OUT, ignore_errors=True)
count = 0
for root in ('src/main/java', 'stubs/java'):
    for d, _, files in os.walk(f'{cwd}/{root}'):
        for f in files:
            if not f.endswith(('.kt', '.java')): continue
            rel = os.path.relpath(f'{d}/{f}', cwd)
            if rel in excluded or any(rel.startswith(x) for x in folders): continue
            dst = f'{OUT}/{os.path.relpath(f"{d}/{f}", f"{cwd}/{root}")}'
            if os.path.lexists(dst): raise SystemExit(f'{rel} stands twice in the build')
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(f'{d}/{f}', dst)
            count += 1
print(f'select_sources: {count} files in the build')
